package ellazo;

public final class MutableInstanceFactory implements InstanceFactory {

	@Override
	public final Object newInstance( MessageBase messageLite ) {

		// Builds a fresh mutable message by running the new-instance operation on the given
		// generated message.
		return ((GeneratedMessageBase)messageLite).runOperation( GeneratedMessageBase.Operation.NEW_MUTABLE_INSTANCE );
	}
}
