/*
 * Hilt injector contract for EditEnumeratorProfile, injecting its dependencies.
 */
package com.talvonix.talvonix.view.fragments.profile;

public interface EditEnumeratorProfile_GeneratedInjector {
  void injectEditEnumeratorProfile(EditEnumeratorProfile editEnumeratorProfile);
}
