package com.zenvonia.clashofclans.model.requirement;

import com.zenvonia.clashofclans.game.Village;

import java.util.ArrayList;
import java.util.List;

/** The requirements of the guide for a village, in the guide's order. */
public class RequirementSet {
    private final Village village;

    public RequirementSet(Village village) {
        this.village = village;
    }

    public List<Requirement> toList() {
        List<Requirement> list = new ArrayList<Requirement>();
        for (Requirement.Kind kind : Requirement.Kind.values()) list.add(new Requirement(village, kind));
        return list;
    }
}
