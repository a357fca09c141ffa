// Stand-in for the game's maker of a numbered packet.
package net.minecraft;

public interface class_7204 {
    Object create(int sequence);
}
