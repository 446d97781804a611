/*
 * Hilt injector contract that injects dependencies into EnumeratorProfileFragment.
 */
package com.talvonix.talvonix.view.fragments.profile;

public interface EnumeratorProfileFragment_GeneratedInjector {
  void injectEnumeratorProfileFragment(EnumeratorProfileFragment enumeratorProfileFragment);
}
