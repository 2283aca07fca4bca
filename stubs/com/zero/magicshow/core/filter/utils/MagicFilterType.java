// Stand-in for MagicShow's filter list (MagicShow, a GPU filter renderer, is not served here):
// a few filters, each a colour matrix applied on the CPU.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, GRAY, SEPIA, WARM, COOL
}
