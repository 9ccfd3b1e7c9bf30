// Stand-in for the game's attribute.
package net.minecraft;

public class class_1320 {}
