/*
 * Package-private presenter contract for member search; it adds nothing to
 * BasePresenterOperations.
 */
package com.normevo.commodorec.customviews.teetimemembersearch;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

interface MSearchPOps extends BasePresenterOperations {
}
