package de.talnolor.hci.model;

/**
 * <p>Java-Klasse für HCIServiceResult_SubscrUserDelete; the model uses it only as a field type, so it declares no members.
 */
public class HCIServiceResult_SubscrUserDelete extends HCIServiceResult {
}
