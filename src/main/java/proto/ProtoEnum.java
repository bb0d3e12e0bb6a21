package proto;

/**
 * An enum whose constants carry the number they are encoded as (see DroppedEvent.DropReason).
 */
public interface ProtoEnum {
    int getNumber();
}
