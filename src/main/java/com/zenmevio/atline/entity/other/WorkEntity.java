package com.zenmevio.atline.entity.other;

import lombok.Data;

/**
 * Body of the developer check-in request; the request itself is the check-in, so it carries no
 * fields.
 */
@Data
public class WorkEntity {
}
