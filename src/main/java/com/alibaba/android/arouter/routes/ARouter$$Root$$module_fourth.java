/*
 * Maps the group name "fourth" to its group class. Because it stores the class, not an instance,
 * that group's routes load only once it is instantiated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_fourth implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fourth", ARouter$$Group$$fourth.class);
  }
}
