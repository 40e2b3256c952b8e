/*
 * Remote creator for the sign-in button. createInterface turns a binder into a
 * SignInButtonCreator, preferring a local implementation registered under the creator interface
 * descriptor and otherwise wrapping the binder. createButton gets the creator for the context from
 * the shared INSTANCE, asks it for a new button with the given size and color scheme, and unwraps
 * the returned object to a View.
 */
package ellazo;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

public final class SignInButtonFactory extends RemoteCreator {
    public static final SignInButtonFactory INSTANCE = new SignInButtonFactory();

    @Override
    public final SignInButtonCreator createInterface(IBinder iBinder) {
        SignInButtonCreator creator;
        // A null binder gives a null creator.
        if (iBinder == null) {
            creator = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
            // A binder in the same process returns its own implementation, so calls skip the
            // wrapper.
            if (queryLocalInterface instanceof SignInButtonCreator) {
                creator = (SignInButtonCreator) queryLocalInterface;
            } else {
                creator = new SignInButtonCreator(iBinder);
            }
        }
        return creator;
    }

    public static View createButton(Context context, int buttonSize, int colorScheme) throws RemoteCreator.CreatorException {
        RemoteCreator remoteCreator = INSTANCE;
        try {
            AuthRequestOptions requestOptions = new AuthRequestOptions(1, buttonSize, colorScheme, null);
            ObjectWrapper wrapper = new ObjectWrapper(context);
            return (View) ObjectWrapper.unwrap(((SignInButtonCreator) remoteCreator.getCreator(context)).newButton(wrapper, requestOptions));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(64);
            sb.append("Could not get button with size ");
            sb.append(buttonSize);
            sb.append(" and color ");
            sb.append(colorScheme);
            throw new RemoteCreator.CreatorException(sb.toString(), e);
        }
    }
}
