package com.zenmevio.atline.entity.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Home tab event: 3 asks the home lists to go back to the top, 6 resets the home tab icon; the
 * home fragment also posts 1 and 2 as its header collapses and expands.
 */
@Data
@AllArgsConstructor
public class EvenHomeToTop {
    private int type;
}
