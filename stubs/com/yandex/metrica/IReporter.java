// Stand-in for an AppMetrica reporter bound to one API key.
package com.yandex.metrica;

public interface IReporter {
    void reportEvent(String eventName);
}
