package com.draverel.ehcpa.section.tag.model;

import java.io.Serializable;
import java.util.List;

/**
 * One tag group as GET relation/tags/ sends it: the tag's huid, its name and the huids of the
 * patients in it. Serializable, as the tag list hands it to the edit screen in an intent.
 */
public class TagRelationModel implements Serializable {
    private String huid;
    private String name;
    private List<String> peers;

    public String getHuid() {
        return huid;
    }

    public String getName() {
        return name;
    }

    public List<String> getPeers() {
        return peers;
    }
}
