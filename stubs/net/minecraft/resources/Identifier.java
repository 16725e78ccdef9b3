// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public Identifier {
		// Only the path is checked here, whereas Minecraft also rejects a bad namespace.
		if (!path.matches("[a-z0-9/._-]*")) throw new RuntimeException("Invalid path: " + path);
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
