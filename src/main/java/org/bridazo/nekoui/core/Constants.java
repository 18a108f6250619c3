package org.bridazo.nekoui.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MCVersion = "1.21.1";
    public static final RpcLogger RPC_LOG = new RpcLogger(LoggerFactory.getLogger("NekoUI RPC"));

    // Implemented by the platform's mods list screen, so that the Rich Presence can tell it apart
    public interface ModScreenSupplier {
    }

    public static class RpcLogger {
        private final Logger logger;

        private RpcLogger(Logger logger) {
            this.logger = logger;
        }

        public void info(String message) {
            logger.info(message);
        }

        public void printStackTrace(Exception e, String prefix, String part) {
            logger.error("{}[{}] {}", prefix, part, e.getMessage(), e);
        }
    }
}
