// Stand-in for Minecraft 1.21.1's ResourceLocationException: thrown for a resource location that is not valid.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
