package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter selection UI element definition
 * 
 * 
 */
public class HCIGuiElement
{

    /**
     * Element label in GUI
     * 
     */
    @Element
    private String caption;
    /**
     * Optional default option index
     * 
     */
    @Element
    private Integer defOptX;
    /**
     * Optional element icon index
     * 
     */
    @Element
    private Integer icoX;
    /**
     * ID of element
     * 
     */
    @Element
    private String id;
    /**
     * Element options
     * 
     */
    @Element
    private List<HCIGuiElementOption> optL;
    /**
     * Element state
     * 
     */
    @Element
    @DefaultValue("A")
    private HCIGuiElementState state;
    /**
     * List of subordinated element indexes
     * 
     */
    @Element
    private List<Integer> subElmL;
    /**
     * Optional element display text
     * 
     */
    @Element
    private String text;
    /**
     * Element type
     * 
     */
    @Element
    private HCIGuiElementType type;

    /**
     * Both lists start empty and state starts at A to match its annotated default; defOptX, icoX,
     * caption, id, text and type stay null until set.
     */
    public HCIGuiElement() {
        this.optL = new ArrayList<HCIGuiElementOption>();
        this.subElmL = new ArrayList<Integer>();
        this.state = HCIGuiElementState.A;
    }

    /**
     * Element label in GUI
     * 
     */
    public String getCaption() {
        return this.caption;
    }

    /**
     * Optional default option index
     * 
     */
    public Integer getDefOptX() {
        // Null means no default option; when set it is an index into optL, so it is valid only
        // from 0 to optL size minus one.
        return this.defOptX;
    }

    /**
     * Optional element icon index
     * 
     */
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * ID of element
     * 
     */
    public String getId() {
        return this.id;
    }

    /**
     * Element options
     * 
     */
    public List<HCIGuiElementOption> getOptL() {
        return this.optL;
    }

    /**
     * Element state
     * 
     */
    public HCIGuiElementState getState() {
        return this.state;
    }

    /**
     * List of subordinated element indexes
     * 
     */
    public List<Integer> getSubElmL() {
        // The entries are indexes of other elements, not objects, so they only make sense next to
        // the element list they index.
        return this.subElmL;
    }

    /**
     * Optional element display text
     * 
     */
    public String getText() {
        return this.text;
    }

    /**
     * Element type
     * 
     */
    public HCIGuiElementType getType() {
        return this.type;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public void setDefOptX(Integer value) {
        this.defOptX = value;
    }

    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    /**
     * Replacing this list can leave defOptX pointing past its end.
     */
    public void setOptL(List<HCIGuiElementOption> value) {
        this.optL = value;
    }

    /**
     * Accepts null, which replaces the A default.
     */
    public void setState(HCIGuiElementState value) {
        this.state = value;
    }

    public void setSubElmL(List<Integer> value) {
        this.subElmL = value;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setType(HCIGuiElementType value) {
        this.type = value;
    }

}
