package net.minecraft;

// Stand-in for Minecraft's EntitySelector (class_2300), written for this project: a player name,
// @s (the source) or @p (the nearest player).
public record class_2300(String selector) {
}
