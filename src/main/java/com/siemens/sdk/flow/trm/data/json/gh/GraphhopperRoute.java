/*
 * Top-level object of a routing result. It bundles hints, the list of computed paths and an info
 * block, and keeps any further named values in a map filled through setAdditionalProperty. The
 * nested types Hints, Path and Info follow the same layout of getters, setters and an
 * extra-property map.
 */
package com.siemens.sdk.flow.trm.data.json.gh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphhopperRoute
{

    private Hints                 hints;
    /**
     * Starts as an empty list, so getPaths on a default-built object returns an empty list rather
     * than null. The three-argument constructor and setPaths store whatever reference they are
     * given, including null.
     */
    private List<Path> paths                      = new ArrayList<Path>();
    private Info                  info;
    private Map<String, Object>   additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public GraphhopperRoute()
    {
    }

    public GraphhopperRoute(Hints hints, List<Path> paths,
                            Info info)
    {
        this.hints = hints;
        this.paths = paths;
        this.info = info;
    }

    /**
     * @return The hints
     */
    public Hints getHints()
    {
        return hints;
    }

    /**
     * @return The info
     */
    public Info getInfo()
    {
        return info;
    }

    /**
     * @return The paths
     */
    public List<Path> getPaths()
    {
        return paths;
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes show up in this object.
     */
    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

    /**
     * @param hints The hints
     */
    public void setHints(Hints hints)
    {
        this.hints = hints;
    }

    /**
     * @param info The info
     */
    public void setInfo(Info info)
    {
        this.info = info;
    }

    /**
     * @param paths The paths
     */
    public void setPaths(List<Path> paths)
    {
        this.paths = paths;
    }
}
