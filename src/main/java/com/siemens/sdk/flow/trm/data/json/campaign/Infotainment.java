/*
 * Describes one content entry with media references, quiz and reward values, display flags and an
 * attached list of FeedbackElement items. Most fields are package-visible with plain getters and
 * setters. The exception is getFeedbackElements, which sorts the stored list by each item's
 * orderNumber before returning it, so callers receive the items in that order. Two private flags,
 * isAudioPlaying and isTtsPlaying, are read and written only through their own accessors, unlike
 * the package-visible fields.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Collections;
import java.util.List;

public class Infotainment {
    String audioRef;
    String copyrightLabel;
    /**
     * correctAnswer and quizTimer are Integer and stay null when unset, whereas ratingUnits,
     * rewardRef and the other int fields read 0.
     */
    Integer correctAnswer;
    int elementType;
    /**
     * This list is assigned only through setFeedbackElements, which stores the caller's list
     * object as given. Later changes the caller makes to that list show up here, and
     * getFeedbackElements reorders it in place.
     */
    private List<FeedbackElement> feedbackElements;
    int groupRef;
    int id;
    String imageRef;
    Integer infotainmentType;
    /**
     * These two flags are private, unlike most fields, so they change only through setAudioPlaying
     * and setTtsPlaying.
     */
    private boolean isAudioPlaying;
    private boolean isTtsPlaying;
    String language;
    String latlng;
    Integer quizTimer;
    int ratingUnits;
    /**
     * rewardAmount is a Float and may be null, so unboxing it into a float without a check throws
     * NullPointerException.
     */
    Float rewardAmount;
    String rewardLabel;
    int rewardRef;
    boolean showInList;
    boolean showOnMap;
    int storeRef;
    String text;
    String title;
    String votingOptions;
    String webRef;
    String youtubeRef;

    public String getAudioRef() {
        return audioRef;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    public int getElementType() {
        return elementType;
    }

    /**
     * Sorts the stored list in place with Collections.sort, which uses FeedbackElement.compareTo,
     * and returns that same list. Elements with orderNumber 3, 1, 2 come back as 1, 2, 3 and stay
     * reordered for later callers. Because the sort is stable, equal orderNumbers keep their
     * relative order. The list must have been set and must be modifiable, and compared elements
     * need a non-null orderNumber, or the sort throws.
     */
    public List<FeedbackElement> getFeedbackElements() {
        Collections.sort(feedbackElements);
        return feedbackElements;
    }

    public int getGroupRef() {
        return groupRef;
    }

    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Integer getInfotainmentType() {
        return infotainmentType;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatlng() {
        return latlng;
    }

    public Integer getQuizTimer() {
        return quizTimer;
    }

    public int getRatingUnits() {
        return ratingUnits;
    }

    public Float getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public int getRewardRef() {
        return rewardRef;
    }

    public int getStoreRef() {
        return storeRef;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public String getWebRef() {
        return webRef;
    }

    public String getYoutubeRef() {
        return youtubeRef;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public boolean isShowOnMap() {
        return showOnMap;
    }

    public boolean isTtsPlaying() {
        return isTtsPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        isAudioPlaying = audioPlaying;
    }

    public void setAudioRef(String audioRef) {
        this.audioRef = audioRef;
    }

    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setFeedbackElements(List<FeedbackElement> feedbackElements) {
        this.feedbackElements = feedbackElements;
    }

    public void setGroupRef(int groupRef) {
        this.groupRef = groupRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setInfotainmentType(Integer infotainmentType) {
        this.infotainmentType = infotainmentType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setQuizTimer(Integer quizTimer) {
        this.quizTimer = quizTimer;
    }

    public void setRatingUnits(int ratingUnits) {
        this.ratingUnits = ratingUnits;
    }

    public void setRewardAmount(Float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardLabel(String rewardLabel) {
        this.rewardLabel = rewardLabel;
    }

    public void setRewardRef(int rewardRef) {
        this.rewardRef = rewardRef;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }

    public void setShowOnMap(boolean showOnMap) {
        this.showOnMap = showOnMap;
    }

    public void setStoreRef(int storeRef) {
        this.storeRef = storeRef;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtsPlaying(boolean ttsPlaying) {
        isTtsPlaying = ttsPlaying;
    }

    public void setVotingOptions(String votingOptions) {
        this.votingOptions = votingOptions;
    }

    public void setWebRef(String webRef) {
        this.webRef = webRef;
    }

    public void setYoutubeRef(String youtubeRef) {
        this.youtubeRef = youtubeRef;
    }
}
