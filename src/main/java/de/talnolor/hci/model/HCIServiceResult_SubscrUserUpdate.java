package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceResult_SubscrUserUpdate.
 */
public class HCIServiceResult_SubscrUserUpdate extends HCIServiceResult {
}
