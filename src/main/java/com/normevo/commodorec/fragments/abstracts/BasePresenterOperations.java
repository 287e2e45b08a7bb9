package com.normevo.commodorec.fragments.abstracts;

/**
 * Marks the presenters of the MVP screens; each screen's presenter interface adds its own
 * operations.
 */
public interface BasePresenterOperations {
}
