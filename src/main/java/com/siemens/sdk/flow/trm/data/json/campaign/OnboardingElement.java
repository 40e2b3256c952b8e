/*
 * Stores one onboarding step's order, type and references, and orders steps ascending by
 * elementOrder through compareTo.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class OnboardingElement implements Comparable<OnboardingElement> {
    private int elementOrder;
    private int elementRef;
    private int elementType;
    private int id;
    private int onboardingRef;

    /**
     * Boxes this elementOrder and compares it with the other's, so 2 against 7 gives a negative
     * result and equal orders give 0. The primitive field cannot be null, but a null argument
     * throws NullPointerException.
     */
    @Override
    public int compareTo(OnboardingElement o) {
        return Integer.valueOf(this.elementOrder).compareTo(o.elementOrder);
    }

    public int getElementOrder() {
        return elementOrder;
    }

    public int getElementRef() {
        return elementRef;
    }

    public int getElementType() {
        return elementType;
    }

    public int getId() {
        return id;
    }

    public int getOnboardingRef() {
        return onboardingRef;
    }

    public void setElementOrder(int elementOrder) {
        this.elementOrder = elementOrder;
    }

    public void setElementRef(int elementRef) {
        this.elementRef = elementRef;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnboardingRef(int onboardingRef) {
        this.onboardingRef = onboardingRef;
    }


}
