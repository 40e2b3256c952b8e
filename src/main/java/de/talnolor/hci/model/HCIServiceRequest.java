package de.talnolor.hci.model;

/**
 * Base of the service requests (HCIServiceRequest_*); an {@link HCIServiceRequestFrame} carries one
 * under "req", with its method under "meth".
 */
public abstract class HCIServiceRequest {
}
