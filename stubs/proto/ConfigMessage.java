// Stand-in for the crypto library's configuration protocol message.
package proto;

public final class ConfigMessage {
    public static final int CONFIG_NAME_FIELD_NUMBER = 1;
}
