package com.melretec.core.capability;

/**
 * Implemented by player entities so that each player has its own {@link RadiantData}.
 */
public interface RadiantDataHolder {

    /**
     * RadiantPlayer.get casts players to this type, so every player passed there must implement
     * it.
     */
    RadiantData melretec$radiantData();
}
