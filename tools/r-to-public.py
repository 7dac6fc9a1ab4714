#!/usr/bin/env python3
"""Print an aapt2 public.xml that pins, to the value in the app's committed R.java, the id of every
resource that src/main/res defines (R.java names more than the app ships; those stay unpinned)."""
import os, re, sys
r_java, res_dir = sys.argv[1], sys.argv[2]
src = open(r_java, encoding='utf-8').read()
defined = set()  # (type, R field name)
real = {}        # R field name -> real name of value resources that may contain '.' (styles)
for dp, _, fs in os.walk(res_dir):
    folder = os.path.basename(dp).split('-')[0]
    for f in fs:
        text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if folder == 'values':
            for t, n in re.findall(r'<(style|string-array|integer-array|string|color|dimen|array|item|attr|bool|integer|plurals)\b[^>]*\bname="([^"]+)"', text):
                t = 'array' if t.endswith('array') else t
                defined.add((t, n.replace('.', '_')))
                real[n.replace('.', '_')] = n
        else:
            defined.add((folder, f.split('.')[0]))
        defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for cls, body in re.findall(r'public\s+static\s+(?:final\s+)?class\s+(\w+)\s*\{(.*?)\n    \}', src, re.S):
    for name, val in re.findall(r'public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
        if (cls, name) in defined:
            n = real.get(name, name) if cls == 'style' else name
            out.append(f'    <public type="{cls}" name="{n}" id="0x{int(val, 0):08x}"/>')
out.append('</resources>')
print('\n'.join(out))
