/*
 * Wraps a non-null remote service so that equals and hashCode are answered by the remote side. A
 * RemoteException from either call is rethrown unchecked as WrappedRuntimeException2.
 */
package ellazo;

import androidx.core.util.Preconditions;
import android.os.RemoteException;

public final class ServiceWrapper
{
  public final ServiceInterface2 service;

  public ServiceWrapper(ServiceInterface2 service)
  {
    // A null service fails here rather than later inside equals or hashCode.
    Preconditions.checkNotNull(service);
    this.service = service;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ServiceWrapper)) {
      return false;
    }

    try
    {
      return this.service.remoteEquals(((ServiceWrapper)o).service);
    } catch (RemoteException e) {
      throw new WrappedRuntimeException2(e);
    }
  }

  public int hashCode()
  {
    try {
      return this.service.remoteHashCode();
    } catch (RemoteException e) {
      throw new WrappedRuntimeException2(e);
    }
  }
}
