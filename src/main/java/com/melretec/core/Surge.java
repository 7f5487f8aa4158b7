/*
 * Lists the ten Surges, each with a lowercase id and a readable domain; the constant order matches
 * the ring of Surge pairs used by RadiantOrder, where each Surge is shared by two neighbouring
 * orders.
 */
package com.melretec.core;

/** The ten Surges of the Knights Radiant. */
public enum Surge {
    ADHESION("adhesion", "Pressure and Vacuum"),
    GRAVITATION("gravitation", "Gravity"),
    DIVISION("division", "Destruction and Decay"),
    ABRASION("abrasion", "Friction"),
    PROGRESSION("progression", "Growth, Healing and Regrowth"),
    ILLUMINATION("illumination", "Light, Sound and Illusion"),
    TRANSFORMATION("transformation", "Soulcasting"),
    TRANSPORTATION("transportation", "Motion and Realmatic Transition"),
    COHESION("cohesion", "Strong Axial Interconnection"),
    TENSION("tension", "Soft Axial Interconnection");

    private final String id;
    private final String domain;

    Surge(String id, String domain) {
        this.id = id;
        this.domain = domain;
    }

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }
}
