package de.talnolor.hci.model;

/**
 * Base of the service results (HCIServiceResult_*); an {@link HCIServiceResultFrame} carries one
 * under "res", with its method under "meth".
 */
public abstract class HCIServiceResult {
}
