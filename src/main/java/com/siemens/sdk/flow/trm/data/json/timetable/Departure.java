/*
 * Holds one departure entry: the destination's id, name, place, type and coordinates; the line's
 * id, label, network, product code, message and drawing style; a free message; a platform
 * position; and both planned and predicted times. The class has only the implicit no-argument
 * constructor and plain getters and setters, so an instance starts with nulls and zeros and is
 * filled one field at a time. No method here compares or combines values, so any use of the two
 * times or the style numbers happens in calling code.
 */
package com.siemens.sdk.flow.trm.data.json.timetable;

import java.util.Date;

/**
 * The fields are package-private, so code in this package can read and write them directly,
 * bypassing the setters.
 */
public class Departure {
    String destinationId;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any arithmetic
     * and must handle null or malformed text.
     */
    String destinationLat;
    String destinationLng;
    String destinationName;
    String destinationPlace;
    String destinationType;
    /**
     * A primitive, so it reads 0 until set; nothing here keeps ids unique.
     */
    int id;
    String lineId;
    String lineLabel;
    String lineMessage;
    String lineNetwork;
    String lineProductCode;
    /**
     * The three style colours are plain ints that start at 0; nothing here checks or converts
     * them, so their encoding is whatever the code that sets them uses.
     */
    int lineStyleBackgroundColor;
    int lineStyleBorderColor;
    int lineStyleForegroundColor;
    String lineStyleShape;
    String message;
    /**
     * Both times are null until set and are independent of each other; nothing requires
     * predictedTime to be set or to differ from plannedTime.
     */
    Date plannedTime;
    String positionName;
    String positionSection;
    Date predictedTime;

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public String getDestinationLng() {
        return destinationLng;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationPlace() {
        return destinationPlace;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public int getId() {
        return id;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineLabel() {
        return lineLabel;
    }

    public String getLineMessage() {
        return lineMessage;
    }

    public String getLineNetwork() {
        return lineNetwork;
    }

    public String getLineProductCode() {
        return lineProductCode;
    }

    public int getLineStyleBackgroundColor() {
        return lineStyleBackgroundColor;
    }

    public int getLineStyleBorderColor() {
        return lineStyleBorderColor;
    }

    public int getLineStyleForegroundColor() {
        return lineStyleForegroundColor;
    }

    public String getLineStyleShape() {
        return lineStyleShape;
    }

    public String getMessage() {
        return message;
    }

    public Date getPlannedTime() {
        return plannedTime;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionSection() {
        return positionSection;
    }

    public Date getPredictedTime() {
        return predictedTime;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public void setDestinationLng(String destinationLng) {
        this.destinationLng = destinationLng;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDestinationPlace(String destinationPlace) {
        this.destinationPlace = destinationPlace;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLineLabel(String lineLabel) {
        this.lineLabel = lineLabel;
    }

    public void setLineMessage(String lineMessage) {
        this.lineMessage = lineMessage;
    }

    public void setLineNetwork(String lineNetwork) {
        this.lineNetwork = lineNetwork;
    }

    public void setLineProductCode(String lineProductCode) {
        this.lineProductCode = lineProductCode;
    }

    public void setLineStyleBackgroundColor(int lineStyleBackgroundColor) {
        this.lineStyleBackgroundColor = lineStyleBackgroundColor;
    }

    public void setLineStyleBorderColor(int lineStyleBorderColor) {
        this.lineStyleBorderColor = lineStyleBorderColor;
    }

    public void setLineStyleForegroundColor(int lineStyleForegroundColor) {
        this.lineStyleForegroundColor = lineStyleForegroundColor;
    }

    public void setLineStyleShape(String lineStyleShape) {
        this.lineStyleShape = lineStyleShape;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date show through this
     * departure; setPredictedTime behaves the same way.
     */
    public void setPlannedTime(Date plannedTime) {
        this.plannedTime = plannedTime;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionSection(String positionSection) {
        this.positionSection = positionSection;
    }

    public void setPredictedTime(Date predictedTime) {
        this.predictedTime = predictedTime;
    }
}
