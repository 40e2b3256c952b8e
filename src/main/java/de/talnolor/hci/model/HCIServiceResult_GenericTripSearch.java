/*
 * Pairs a getter with a setter for each shared field, so code that holds any implementation can
 * read or rewrite a trip search result without knowing its class. The outgoing and return fields
 * mirror each other: each direction has a connection list, score group settings, two scroll
 * context strings and a global message list. The remaining fields belong to the result as a whole.
 */
package de.talnolor.hci.model;

import java.util.List;

/**
 * What the trip search, partial search and search-on-trip results share, so that callers read them
 * the same way.
 */
public interface HCIServiceResult_GenericTripSearch {

    Integer getBfATS();

    Integer getBfIOSTS();

    HCICommon getCommon();

    String getFpB();

    String getFpE();

    HCIConnectionScoreGroupSettings getOutConGrpSettings();

    List<HCIConnection> getOutConL();

    String getOutCtxScrB();

    String getOutCtxScrF();

    List<HCIMessage> getOutGlobMsgL();

    String getPlanrtTS();

    HCIConnectionScoreGroupSettings getRetConGrpSettings();

    List<HCIConnection> getRetConL();

    String getRetCtxScrB();

    String getRetCtxScrF();

    List<HCIMessage> getRetGlobMsgL();

    HCISOTContext getSotCtxt();

    HCITariffResult getTrfRes();

    /**
     * The setters follow the getters in the same alphabetical order, with exactly one setter for
     * each of the eighteen properties.
     */
    void setBfATS(Integer bfATS);

    void setBfIOSTS(Integer bfIOSTS);

    void setCommon(HCICommon common);

    void setFpB(String fpB);

    void setFpE(String fpE);

    void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings);

    void setOutConL(List<HCIConnection> outConL);

    void setOutCtxScrB(String outCtxScrB);

    void setOutCtxScrF(String outCtxScrF);

    void setOutGlobMsgL(List<HCIMessage> outGlobMsgL);

    void setPlanrtTS(String planrtTS);

    void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings);

    void setRetConL(List<HCIConnection> retConL);

    void setRetCtxScrB(String retCtxScrB);

    void setRetCtxScrF(String retCtxScrF);

    void setRetGlobMsgL(List<HCIMessage> retGlobMsgL);

    void setSotCtxt(HCISOTContext sotCtxt);

    void setTrfRes(HCITariffResult trfRes);

}
