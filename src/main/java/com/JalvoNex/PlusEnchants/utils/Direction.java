package com.JalvoNex.PlusEnchants.utils;

import org.bukkit.entity.Player;

public enum Direction {
    North,
    Northeast,
    East,
    Southeast,
    South,
    Southwest,
    West,
    Northwest;

    public static Direction getDirection(Player player){
     // Adding 180 rotates yaw before bucketing. Yaw 180 gives 0 (North) and yaw 0 gives 180
     // (South). A yaw below -180 gives a negative value, which lands in North.
     int degrees = (Math.round(player.getLocation().getYaw()) + 180) % 360;

      // Buckets are 45 degrees wide. North covers both ends, 0..22 and 338..359.
      if (degrees <= 22) return North;
      if (degrees <= 67) return  Northeast;
      if (degrees <= 112) return East;
      if (degrees <= 157) return Southeast;
      if (degrees <= 202) return South;
      if (degrees <= 247) return Southwest;
      if (degrees <= 292) return West;
      if (degrees <= 337) return Northwest;
      if (degrees <= 359) return North;
     return null;
    }
}
