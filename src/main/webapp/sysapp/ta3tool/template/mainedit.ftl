<#include "addedit.ftl">
<@page title="修改" method="updateMain" columns=parameters.notKeylist readonlyColumns=parameters.keylistInfo/>
