// Stand-in for brigadier's Message, written for this project.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
