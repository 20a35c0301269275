<#include "addedit.ftl">
<@page title="新增" method="insertMain" columns=parameters.mainlist/>
