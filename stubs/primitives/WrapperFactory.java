// Stand-in for the crypto library's primitive wrapper: it makes one primitive out of a set of keys.
package primitives;

import keysets.PrimitiveCollection;

public interface WrapperFactory {
    Class getPrimitiveClass();

    Object getPrimitive(PrimitiveCollection primitiveSet);

    Class getKeyClass();
}
