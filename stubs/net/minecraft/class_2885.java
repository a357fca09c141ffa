// Stand-in for the game's packet that uses an item on a block.
package net.minecraft;

public record class_2885(class_1268 hand, class_3965 hit, int sequence) {
}
