/*
 * Implements ToggleSource by passing each request straight to static Apollo methods, forwarding
 * name and allowOutER unchanged.
 */
package app.toggle2;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleProvider implements ToggleSource {

    @Override
    public IToggle getToggle(String name) {
        return Apollo.sixjwfwrjtil(name);
    }

    @Override
    public IToggle getToggleWithDefault(String name, boolean allowOutER) {
        return Apollo.sixkrepwrwrn(name, allowOutER);
    }
}
