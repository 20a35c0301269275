<#include "addedit.ftl">
<@page title="新增" method="insertFrom" columns=parameters.fromlist/>
