/*
 * Kinds of question parameter, listed as enum constants.
 */
package com.siemens.sdk.flow.loyalty.data;

public enum QuestionParamType {

     STRING,
     BOOLEAN,
     RADIO_GROUP,
     BOOLEAN_GROUP,
     RATING_GROUP

}
