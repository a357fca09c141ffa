// Stand-in for the game's enum property: a key whose type is that of its values.
package net.minecraft;

public class class_2754<T> {
}
