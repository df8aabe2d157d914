// Stand-in for the agent framework's shared constants interface: a marker, the module uses none of its members.
package com.tektools.constants;

public interface Constants {
}
