<#include "addedit.ftl">
<@page title="修改" method="updateFrom" columns=parameters.notKeylist readonlyColumns=parameters.keylistInfo/>
