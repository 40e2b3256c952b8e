package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceResult_SubscrUserCreate.
 */
public class HCIServiceResult_SubscrUserCreate extends HCIServiceResult {
}
