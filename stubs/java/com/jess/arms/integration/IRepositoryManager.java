/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
