// Stand-in for the game's wall sign block.
package net.minecraft;

public class class_2551 extends class_2478 {
}
