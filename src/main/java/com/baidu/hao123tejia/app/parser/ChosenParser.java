/*
 * Relies entirely on the inherited parseData to produce ChosenEntity instances.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.ChosenEntity;

public class ChosenParser extends BaseNodeParser<ChosenEntity>{

}
