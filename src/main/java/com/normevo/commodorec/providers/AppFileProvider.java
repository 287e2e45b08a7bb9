/*
 * An empty FileProvider subclass; all behavior comes from the androidx FileProvider.
 */
package com.normevo.commodorec.providers;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider{
}
