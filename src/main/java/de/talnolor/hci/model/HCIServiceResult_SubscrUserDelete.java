package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceResult_SubscrUserDelete.
 */
public class HCIServiceResult_SubscrUserDelete extends HCIServiceResult {
}
