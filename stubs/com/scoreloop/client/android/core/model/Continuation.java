// Stand-in for the Scoreloop score service's SDK, which no registry serves.
package com.scoreloop.client.android.core.model;

public interface Continuation<T>
{
    void withValue(T value, Exception exception);
}
